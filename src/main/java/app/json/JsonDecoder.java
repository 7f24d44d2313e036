package app.json;

import com.alibaba.fastjson2.JSON;

public final class JsonDecoder {
    // A JSON object becomes a Map.
    public Object decode(String json) {
        return JSON.parseObject(json);
    }
}
