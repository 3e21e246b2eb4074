/*
 * Holds a reply's code and message and sorts the code into three cases: success, expired token, or
 * a token whose validity must be checked. Callers test the code through the three is* methods
 * rather than comparing numbers themselves.
 */
package galbedex.lib.entity;

/**
 * The envelope of every reply of the app's server: {"code": 0, "msg": "...", "data": ...}.
 */
public class Resp {
    /** 成功 */
    public static final int CODE_SUCCESS = 0;
    /** token 已过期，需重新登录 */
    public static final int CODE_TOKEN_EXPIRED = 401;
    /** token 已被淘汰（如在别处登录），需查询其有效性 */
    public static final int CODE_TOKEN_INVALID = 402;

    /**
     * Starts at -1, which matches none of the constants, so a reply without a code is never taken
     * as successful.
     */
    private int code = -1;
    private String msg = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        // A null message, whether set through setMsg or by parsing, reads back as an empty string.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenExpired() {
        return code == CODE_TOKEN_EXPIRED;
    }

    public boolean isTokenInvalid() {
        return code == CODE_TOKEN_INVALID;
    }

    @Override
    public String toString() {
        return "Resp{code=" + code + ", msg='" + msg + "'}";
    }
}
