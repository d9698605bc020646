/*
 * Renders a Base64-encoded custom body template against a sample message, so a template can be
 * tried before it is used. The sample JSON is parsed into an event or alarm message type, and the
 * decoded template is handed to CustomPostBody. Either the rendered text or the error message ends
 * up in the returned CustomBodyResult.
 */
package com.jallebex.gnservice.service;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallebex.gnservice.communication.notifications.CustomPostBody;
import com.jallebex.gnservice.communication.notifications.CustomTemplateException;
import com.jallebex.gnservice.persistence.dto.CustomBodyResult;
import com.jallebex.gnservice.persistence.dto.CustomBodyTest;
import com.jallebex.gnservice.persistence.dto.ILockIdentifiable;
import com.jallebex.gnservice.persistence.dto.IotMessageDto;
import com.jallebex.gnservice.persistence.dto.glam.GlamEventLogMessage;

import java.io.IOException;
import java.util.Base64;

import org.springframework.util.StringUtils;

public class CustomBodyCheckService {
  final ObjectMapper mapper = new ObjectMapper();

  /**
   * The result carries output on success, or error when template conversion or JSON reading fails.
   */
  public CustomBodyResult check(String type, CustomBodyTest test) {

    CustomBodyResult result = new CustomBodyResult();

    // The shared mapper is reconfigured on every call. Ignoring unknown properties lets sample
    // payloads carry fields the target class lacks.
    this.mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    this.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    try {
      ILockIdentifiable object = null;
      // An empty or missing type is treated as "event". A type other than event or alarm leaves
      // object null when it reaches convert.
      if (StringUtils.isEmpty(type) || "event".equalsIgnoreCase(type)) {
        object =
            this.mapper.readValue(
                test.getData(), GlamEventLogMessage.class);
      } else if ("alarm".equalsIgnoreCase(type)) {
        object = this.mapper
            .readValue(test.getData(), IotMessageDto.class);
      }

      // The custom body arrives as Base64 text and is decoded here to the raw template bytes.
      byte[] customBody = Base64.getDecoder().decode(test.getCustomBody());
      CustomPostBody<ILockIdentifiable> customPostBody =
          new CustomPostBody<>(customBody);

      String output = customPostBody.convert(object);
      result.setOutput(output);
    } catch (CustomTemplateException ex) {
      result.setError(ex.getMessage());
    } catch (JsonParseException ex) {
      ex.printStackTrace();
      result.setError(ex.getMessage());
    } catch (JsonMappingException ex) {
      ex.printStackTrace();
      result.setError(ex.getMessage());
    } catch (IOException ex) {
      result.setError(ex.getMessage());
      ex.printStackTrace();
    }

    return result;
  }
}
