/*
 * Holds the GLAM base URL from glam.service.url. The property has no default, so startup fails
 * without it.
 */
package com.jallebex.gnservice.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * Where GLAM's REST API is reached.
 */
@Configuration
public class GlamServiceConfig
{
    @Value("${glam.service.url}")
    private String url;

    public String getUrl()
    {
        return url;
    }
}
