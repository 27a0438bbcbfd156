package golfserver;

/** An endpoint's refusal: the reply carries this status (not 10000) and the reason as its info. */
public class Refusal extends Exception {

    final int status;

    /** Status 0, the one whose info the app's handlers show (ObjectUtil.judgeCode). */
    public Refusal(String info) {
        this(0, info);
    }

    public Refusal(int status, String info) {
        super(info);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
