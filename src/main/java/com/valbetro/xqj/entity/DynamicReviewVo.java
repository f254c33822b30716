/*
 * Carries one comment or reply as plain fields with getters and setters. Replies of the same type
 * nest in listRecover, so a comment and its replies form a tree. There is no logic beyond storing
 * values, and every field starts null, including the reply list.
 */
package com.valbetro.xqj.entity;

import java.util.Date;
import java.util.List;

/**
 * A comment on a post, or a reply to one (reviewId set); a comment carries its replies in listRecover.
 */
public class DynamicReviewVo {

    private Long id;
    /**
     * This stays null for a top-level comment, and unboxing it without a check throws a
     * NullPointerException.
     */
    private Long reviewId;  // 被回复的评论ID
    private Long memberId;
    private String memberName;
    private String memberAvatar;
    private String content;
    private String recover;  // 回复内容
    private String recoverName;  // 被回复人
    /**
     * This is a boxed Integer, so a record without a status holds null, and comparing it to an int
     * literal throws a NullPointerException.
     */
    private Integer status;
    private String remark;
    /**
     * The getter returns the same Date object that was set, so changing it changes this record
     * too.
     */
    private Date createTime;
    /**
     * This can be null rather than empty when no replies were set, so check it before iterating.
     */
    private List<DynamicReviewVo> listRecover;

    public DynamicReviewVo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReviewId() {
        return reviewId;
    }

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecover() {
        return recover;
    }

    public void setRecover(String recover) {
        this.recover = recover;
    }

    public String getRecoverName() {
        return recoverName;
    }

    public void setRecoverName(String recoverName) {
        this.recoverName = recoverName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<DynamicReviewVo> getListRecover() {
        return listRecover;
    }

    public void setListRecover(List<DynamicReviewVo> listRecover) {
        this.listRecover = listRecover;
    }
}
