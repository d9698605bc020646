/*
 * Holds two string properties, data and customBody, each read and written through a plain getter
 * and setter with no checks or defaults.
 */
package com.jallebex.gnservice.persistence.dto;

/**
 * Test POJO object
 */
public class CustomBodyTest {
    private String data;
    private String customBody;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCustomBody() {
        return customBody;
    }

    public void setCustomBody(String customBody) {
        this.customBody = customBody;
    }
}
