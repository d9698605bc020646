/*
 * Checked exception that carries a short code, such as ERR_TEMPLATE or ERR_GENERAL_IO, alongside
 * the failure that caused it.
 */
package com.jallebex.gnservice.communication.notifications;

public class CustomTemplateException extends Exception {
        private final String code;

        public CustomTemplateException(String code, Throwable ex) {
            super(ex);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
