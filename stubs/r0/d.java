// Stand-in for fastjson's internal parse error under this build's name.
package r0;

public class d extends RuntimeException {
    public d(String message, Throwable cause) {
        super(message, cause);
    }
}
