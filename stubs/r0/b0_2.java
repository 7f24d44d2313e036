// Stand-in for fastjson's internal string reader under this build's name: hands the parsing to fastjson2's JSONReader.
package r0;

import com.alibaba.fastjson2.JSONReader;

import java.util.Map;

public final class b0_2 {
    private final JSONReader reader;

    private b0_2(JSONReader reader) {
        this.reader = reader;
    }

    public static b0_2 v0(String text, Y_2 y) {
        JSONReader.Context context = y.context;
        if (y.a != null) {
            context.setDateFormat(y.a);
        }
        if (y.l != null) {
            context.setObjectSupplier(y.l);
        }
        if (y.m != null) {
            context.setArraySupplier(y.m);
        }
        return new b0_2(JSONReader.of(text, context));
    }

    public final void y0(Map map, long features) {
        reader.read(map, features);
    }

    public final void P(Object root) {
        reader.handleResolveTasks(root);
    }
}
