/*
 * A bean for one GLAM domain. Every field is a boxed type, so each one stays null until it is set,
 * and unboxing getInLockDown() into a boolean throws NullPointerException when it is unset.
 * KeyHolderDto holds a list of these.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * A GLAM domain as the GLAM service returns it.
 */
public class DomainDto {

    private Integer domainId;
    private String name;
    private Integer parentId;
    private Boolean inLockDown;

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Boolean getInLockDown() {
        return inLockDown;
    }

    public void setInLockDown(Boolean inLockDown) {
        this.inLockDown = inLockDown;
    }

}
