package xyz.talvenor.liddhe.entity;

/**
 * Plain mutable holder for one chat record. Every string field starts null and the setters store
 * whatever they get, so readers must handle null imgPath, nickname and content.
 */
public final class ChatRecordInfo {
    /**
     * Stays 0 until setType is called.
     */
    private int type;
    @a6.e_2()
    private java.lang.String imgPath;
    @a6.e_2()
    private java.lang.String nickname;
    @a6.e_2()
    private java.lang.String content;
    
    @a6.e_2()
    public final java.lang.String getContent() {
        return content;
    }
    
    public final void setContent(@a6.e_2()
    java.lang.String content) {
        this.content = content;
    }
    
    @a6.e_2()
    public final java.lang.String getImgPath() {
        return imgPath;
    }
    
    public final void setImgPath(@a6.e_2()
    java.lang.String imgPath) {
        this.imgPath = imgPath;
    }
    
    @a6.e_2()
    public final java.lang.String getNickname() {
        return nickname;
    }
    
    public final void setNickname(@a6.e_2()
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
