// Stand-in for fastjson's internal JSON error under this build's name.
package A2;

public class o_2 extends RuntimeException {
    public o_2(String message, Throwable cause) {
        super(message, cause);
    }
}
