package com.valbetro.xqj.entity;

/**
 * An enlist (application) between two members, from enlist/add and Member.enlist.
 * enlistVerify and loveVerify hold JSON-object text with the keys memberid and memberids.
 */
public class MemberEnlist {

    private Long operMemberid;  // 最后操作人
    private Integer status;  // 应征状态 1..16
    private String enlistVerify;
    private String loveVerify;

    public MemberEnlist() {
    }

    public Long getOperMemberid() {
        return operMemberid;
    }

    public void setOperMemberid(Long operMemberid) {
        this.operMemberid = operMemberid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getEnlistVerify() {
        return enlistVerify;
    }

    public void setEnlistVerify(String enlistVerify) {
        this.enlistVerify = enlistVerify;
    }

    public String getLoveVerify() {
        return loveVerify;
    }

    public void setLoveVerify(String loveVerify) {
        this.loveVerify = loveVerify;
    }
}
