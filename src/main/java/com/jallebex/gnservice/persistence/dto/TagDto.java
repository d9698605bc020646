/*
 * Mutable bean holding the four fields of a tag. All of them are boxed types, so any can stay null
 * when the source leaves it out, and the accessors do no checking.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * A GLAM tag as the GLAM service returns it.
 */
public class TagDto {

    private Integer tagId;
    private String name;
    private String description;
    /**
     * Colour is held as a nullable whole number, not as text.
     */
    private Integer colour;

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getColour() {
        return colour;
    }

    public void setColour(Integer colour) {
        this.colour = colour;
    }

}
