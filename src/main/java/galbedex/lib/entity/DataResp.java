/*
 * Adds one nullable data field, with a getter and setter, to Resp. data stays null until it is
 * set.
 */
package galbedex.lib.entity;

/**
 * An envelope whose data is of type T; the *Resp classes fix T.
 */
public class DataResp<T> extends Resp {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
