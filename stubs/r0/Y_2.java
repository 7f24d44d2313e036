// Stand-in for fastjson's internal reader context under this build's name: holds a fastjson2 JSONReader.Context.
package r0;

import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class Y_2 {
    final JSONReader.Context context;
    // Date format and the flags derived from it; i is the cached formatter.
    public String a;
    public boolean b, c, d, e, f, g, h;
    public Object i;
    public Supplier<Map> l;
    public Supplier<List> m;

    public Y_2(ObjectReaderProvider provider) {
        this.context = new JSONReader.Context(provider);
    }

    public final void a(JSONReader.Feature feature) {
        context.config(feature);
    }
}
