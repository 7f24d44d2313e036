// Stand-in for fastjson's internal factory under this build's name: the default reader provider.
package r0;

import A0.i1_2;

import com.alibaba.fastjson2.JSONFactory;

public final class g_2 {
    private static final i1_2 PROVIDER = new i1_2(JSONFactory.getDefaultObjectReaderProvider());

    public static i1_2 c() {
        return PROVIDER;
    }
}
