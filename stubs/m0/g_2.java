// Stand-in for fastjson's internal JSON defaults under this build's name.
package m0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class g_2 {
    public static int e = 0;
    public static String d = "yyyy-MM-dd HH:mm:ss";
    public static final Supplier<List> k = ArrayList::new;
    public static final Supplier<Map> l = HashMap::new;
    public static final Supplier<Map> m = LinkedHashMap::new;
}
