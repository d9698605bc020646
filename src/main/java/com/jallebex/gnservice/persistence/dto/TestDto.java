package com.jallebex.gnservice.persistence.dto;

/**
 * A test request carrying an event as a JSON string.
 */
public class TestDto {

    private String testString;

    public String getTestString() {
        return testString;
    }

    public void setTestString(String testString) {
        this.testString = testString;
    }

}
