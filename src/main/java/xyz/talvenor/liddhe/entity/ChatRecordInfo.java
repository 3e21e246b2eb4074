/*
 * Mutable holder for one chat entry: an integer type plus three nullable strings for an image
 * path, a nickname and the content. Each field is read and written through plain getters and
 * setters that do no checks.
 */
package xyz.talvenor.liddhe.entity;

public final class ChatRecordInfo {
    /**
     * Holds 0 until setType is called, because int fields default to zero; the setter takes any
     * int without a range check.
     */
    private int type;
    /**
     * All three string fields start as null and stay null until set, so callers must handle null
     * from each getter.
     */
    @org.jetbrains.annotations.Nullable()
    private java.lang.String imgPath;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String nickname;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String content;
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getContent() {
        return content;
    }
    
    public final void setContent(@org.jetbrains.annotations.Nullable()
    java.lang.String content) {
        this.content = content;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getImgPath() {
        return imgPath;
    }
    
    public final void setImgPath(@org.jetbrains.annotations.Nullable()
    java.lang.String imgPath) {
        this.imgPath = imgPath;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getNickname() {
        return nickname;
    }
    
    public final void setNickname(@org.jetbrains.annotations.Nullable()
    java.lang.String nickname) {
        this.nickname = nickname;
    }
    
    public final int getType() {
        return type;
    }
    
    public final void setType(int type) {
        this.type = type;
    }
    
    public ChatRecordInfo() {
        super();
    }
}
