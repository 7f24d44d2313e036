// Stand-in for fastjson's internal reader provider under this build's name: wraps fastjson2's ObjectReaderProvider.
package A0;

import com.alibaba.fastjson2.reader.ObjectReaderProvider;

public final class i1_2 {
    public final ObjectReaderProvider a;

    public i1_2(ObjectReaderProvider provider) {
        this.a = provider;
    }
}
