/*
 * Six private nullable fields, each with a plain getter and setter that neither checks nor copies.
 * The setter keeps the reference it is given, so the LatestLocation is shared with whoever set it,
 * and later changes to that object show through.
 */
package galbedex.lib.entity;

/**
 * The bound friend (the other half of a couple): Java accessors, since callers use both the getter and
 * the property form.
 */
public class OtherHalfInfo {
    private Integer coupleId;
    /**
     * This id is a String, unlike the Integer coupleId.
     */
    private String id;
    private String username;
    private String nickname;
    private LatestLocation location;
    /**
     * Boxed, so a missing expiry is null instead of 0.
     */
    private Long vipExpires;

    public Integer getCoupleId() {
        return coupleId;
    }

    public void setCoupleId(Integer coupleId) {
        this.coupleId = coupleId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public LatestLocation getLocation() {
        return location;
    }

    public void setLocation(LatestLocation location) {
        this.location = location;
    }

    public Long getVipExpires() {
        return vipExpires;
    }

    public void setVipExpires(Long vipExpires) {
        this.vipExpires = vipExpires;
    }
}
