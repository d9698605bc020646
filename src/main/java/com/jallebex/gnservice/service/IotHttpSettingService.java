/*
 * Manages the custom HTTP headers and query parameters of an IoT subscription, keeping them as
 * typed key/value rows tagged with the owning user id. setHeaderSettings turns rows into DTO maps.
 * updateHttpSettings brings the stored rows in line with the DTO's maps: matching keys are updated
 * in place, unknown keys inserted and leftover rows deleted.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.IoTSubscriptionsHttpSettings;
import com.jallebex.gnservice.persistence.dbo.IotSubscriptionDbo;
import com.jallebex.gnservice.persistence.dto.IHeaderSettings;
import com.jallebex.gnservice.persistence.dto.ISharedEnums;
import com.jallebex.gnservice.persistence.repository.IotHttpSettingRepository;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.binary.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IotHttpSettingService {

  private final static Logger log = LoggerFactory.getLogger(IotHttpSettingService.class);

  @Autowired
  private IotHttpSettingRepository iotHttpSettingRepository;

  /**
   * Headers and parameters share one table, and the type column is the only thing separating them.
   */
  private void createHeaderSetting(ISharedEnums.eSettingType type, String key, String value,
      String userId, Integer subscriptionId) {
    IoTSubscriptionsHttpSettings httpSetting = new IoTSubscriptionsHttpSettings();
    httpSetting.setHttpSettingType(type);
    httpSetting.setHttpSettingKey(key);
    httpSetting.setHttpSettingValue(value);
    httpSetting.setUserId(userId);
    httpSetting.setIotSubscriptionId(subscriptionId);

    iotHttpSettingRepository.save(httpSetting);
  }

  public void createHTTPHeader(String key, String value, String userId, Integer subscriptionId) {
    createHeaderSetting(ISharedEnums.eSettingType.HEADER, key, value, userId, subscriptionId);
  }

  public void createHTTPParameter(String key, String value, String userId, Integer subscriptionId) {
    createHeaderSetting(ISharedEnums.eSettingType.PARAMETER, key, value, userId, subscriptionId);
  }

  /**
   * The given DTO is returned with a map set only for kinds that have at least one row. With a
   * null or empty list it comes back unchanged.
   */
  public IHeaderSettings setHeaderSettings(final List<IoTSubscriptionsHttpSettings> httpSettings,
      IHeaderSettings viewIotSubscriptionDto) {
    if (httpSettings != null && !httpSettings.isEmpty()) {
      Hashtable<String, String> headers = new Hashtable<>();
      Hashtable<String, String> parameters = new Hashtable<>();
      httpSettings.forEach(setting -> {
        // Rows of any non-HEADER type count as parameters. Duplicate keys keep the last value, and
        // Hashtable throws NullPointerException on a null key or value.
        if (setting.getHttpSettingType() == ISharedEnums.eSettingType.HEADER) {
          headers.put(setting.getHttpSettingKey(), setting.getHttpSettingValue());
        } else {
          parameters.put(setting.getHttpSettingKey(), setting.getHttpSettingValue());
        }
      });
      if (!headers.isEmpty()) {
        viewIotSubscriptionDto.setHeaders(headers);
      }

      if (!parameters.isEmpty()) {
        viewIotSubscriptionDto.setParameters(parameters);
      }
    }
    return viewIotSubscriptionDto;
  }

  public List<IoTSubscriptionsHttpSettings> getHeadersForSubscriptionId(Integer id) {
    return iotHttpSettingRepository.findByIotSubscriptionId(id);
  }

  /**
   * Saves the new value onto the stored row whose key is in the table, and deletes that key from
   * the table, which belongs to the DTO. False means no key matched and nothing was written.
   */
  private boolean updateSetting(Hashtable<String, String> settingTable,
      final IoTSubscriptionsHttpSettings dboHeaderSetting) {
    for (Iterator<String> it = settingTable.keySet().iterator(); it.hasNext(); ) {
      String key = it.next();
      if (StringUtils.equals(key, dboHeaderSetting.getHttpSettingKey())) {
        dboHeaderSetting.setHttpSettingValue(settingTable.get(key));
        iotHttpSettingRepository.save(dboHeaderSetting);
        it.remove();
        return true;
      }
    }
    return false;
  }

  /**
   * Stored parameters p=1 and q=2 with incoming parameters p=5 and r=7 leave p at 5, r inserted
   * and q removed. A null map on the DTO means every stored row of that type ends up deleted.
   */
  public void updateHttpSettings(IotSubscriptionDbo iotSubscriptionDbo,
      IHeaderSettings editIotSubscriptionDto) {
    Integer id = iotSubscriptionDbo.getIoTSubscriptionsId();

    List<IoTSubscriptionsHttpSettings> httpSettings = iotHttpSettingRepository.findByIotSubscriptionId(id);
    for (Iterator<IoTSubscriptionsHttpSettings> itDboSettings = httpSettings.iterator();
        itDboSettings.hasNext(); ) {
      IoTSubscriptionsHttpSettings dboHeaderSetting = itDboSettings.next();

      if (editIotSubscriptionDto.getHeaders() != null
          && dboHeaderSetting.getHttpSettingType() == ISharedEnums.eSettingType.HEADER) {
        boolean updated = updateSetting(editIotSubscriptionDto.getHeaders(), dboHeaderSetting);
        if (updated) {
          // Dropping updated rows from the list is what keeps them out of the delete loop below.
          itDboSettings.remove();
        }
      }

      if (editIotSubscriptionDto.getParameters() != null
          && dboHeaderSetting.getHttpSettingType() == ISharedEnums.eSettingType.PARAMETER) {
        boolean updated = updateSetting(editIotSubscriptionDto.getParameters(), dboHeaderSetting);
        if (updated) {
          itDboSettings.remove();
        }
      }
    }

    // Only keys that updateSetting did not consume are left, and each one becomes a new row owned
    // by the subscription's user.
    if (editIotSubscriptionDto.getHeaders() != null) {
      editIotSubscriptionDto.getHeaders()
          .forEach((key, value) -> createHTTPHeader(key, value, iotSubscriptionDbo.getUserId(), id));
    }

    if (editIotSubscriptionDto.getParameters() != null) {
      editIotSubscriptionDto.getParameters().forEach(
          (key, value) -> createHTTPParameter(key, value, iotSubscriptionDbo.getUserId(), id));
    }

    // Rows still in the list had no counterpart in the DTO and are deleted by their header id.
    for (Iterator<IoTSubscriptionsHttpSettings> itDboDelete = httpSettings.iterator();
        itDboDelete.hasNext(); ) {
      IoTSubscriptionsHttpSettings dboDelete = itDboDelete.next();
      iotHttpSettingRepository.deleteById(dboDelete.getHttpHeaderId());
    }
  }
}
