// Stand-in for fastjson's internal JSON object under this build's name: a view of the parsed map.
package m0;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class j extends AbstractMap<String, Object> {
    private final Map<String, Object> map;

    public j(Map map) {
        this.map = map;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }
}
