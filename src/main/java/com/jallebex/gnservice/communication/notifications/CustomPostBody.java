/*
 * Turns a UTF-8 template held as bytes into text by merging one item into it with FreeMarker. The
 * constructor decodes the bytes once and keeps the text. Each call to convert builds a fresh
 * FreeMarker configuration, parses that text and renders the item as the data model, so calls
 * share no parsing state. Template and I/O failures come back as CustomTemplateException, with a
 * code naming the kind of failure.
 */
package com.jallebex.gnservice.communication.notifications;

import com.jallebex.gnservice.persistence.dto.ILockIdentifiable;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapperBuilder;
import freemarker.template.Template;
import freemarker.template.TemplateDateModel;
import freemarker.template.TemplateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds a custom post body from a FreeMarker template.
 *
 */
public class CustomPostBody<T extends ILockIdentifiable> {
    private final static Logger logger = LoggerFactory.getLogger(CustomPostBody.class);

    private final String template;

    public CustomPostBody(byte[] postBody) {
        // Decoded once here so that each render reuses the same text.
        this.template = new String(postBody, StandardCharsets.UTF_8);
    }

    /**
     * Renders the FreeMarker template to a string
     * @param item object which will be merged into the template
     * @return string with event
     * @throws CustomTemplateException custom template exception.
     */
    public String convert(T item) throws CustomTemplateException {
        // A new configuration on every call means there is no template cache, so the text is
        // parsed again on every render.
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_27);
        cfg.setDefaultEncoding("UTF-8");

        DefaultObjectWrapperBuilder owb = new DefaultObjectWrapperBuilder(Configuration.VERSION_2_3_27);
        owb.setForceLegacyNonListCollections(false);
        // Values whose kind is unknown, such as a plain java.util.Date, are treated as date-time,
        // so templates can format them without naming the kind.
        owb.setDefaultDateType(TemplateDateModel.DATETIME);
        cfg.setObjectWrapper(owb.build());

        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        Writer out = new OutputStreamWriter(byteOutputStream);
        try {
            Template fmTemplate = new Template("eventTemplate", new StringReader(template), cfg);
            // Merge data-model with template
            fmTemplate.process(item, out);

            return new String(byteOutputStream.toByteArray());
        } catch (TemplateException ex) {
            logger.error("Template exception when parsing it. " + ex.getMessage());
            throw new CustomTemplateException("ERR_TEMPLATE", ex);
        } catch (IOException ex) {
            logger.error("Failed to parse template. " + ex.getMessage());
            throw new CustomTemplateException("ERR_GENERAL_IO", ex);
        }
    }
}
