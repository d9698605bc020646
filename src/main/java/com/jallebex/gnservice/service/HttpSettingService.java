/*
 * Stores the extra HTTP headers and query parameters attached to a subscription as typed key/value
 * rows, and converts them to and from the header and parameter maps on a DTO. setHeaderSettings
 * fills a DTO from stored rows for reading. updateHttpSettings reconciles the stored rows with the
 * DTO's maps by updating matching keys, inserting new ones and deleting the rest.
 */
package com.jallebex.gnservice.service;

import com.jallebex.gnservice.persistence.dbo.SubscriptionDbo;
import com.jallebex.gnservice.persistence.dbo.SubscriptionsHttpSettings;
import com.jallebex.gnservice.persistence.dto.IHeaderSettings;
import com.jallebex.gnservice.persistence.dto.ISharedEnums;
import com.jallebex.gnservice.persistence.repository.HttpSettingRepository;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.binary.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HttpSettingService {

  private final static Logger log = LoggerFactory.getLogger(HttpSettingService.class);

  @Autowired
  private HttpSettingRepository httpSettingRepository;

  /**
   * Each setting is one row carrying its type, so headers and parameters share a table and are
   * told apart only by that type.
   */
  private void createHeaderSetting(ISharedEnums.eSettingType type, String key, String value,
      Integer notificationId, Integer subscriptionId) {
    SubscriptionsHttpSettings httpSetting = new SubscriptionsHttpSettings();
    httpSetting.setHttpSettingType(type);
    httpSetting.setHttpSettingKey(key);
    httpSetting.setHttpSettingValue(value);
    httpSetting.setSubscriptionId(subscriptionId);
    httpSetting.setNotificationId(notificationId);

    httpSettingRepository.save(httpSetting);
  }

  public void createHTTPHeader(String key, String value, Integer notificationId,
      Integer subscriptionId) {
    createHeaderSetting(ISharedEnums.eSettingType.HEADER, key, value, notificationId,
        subscriptionId);
  }

  public void createHTTPParameter(String key, String value, Integer notificationId,
      Integer subscriptionId) {
    createHeaderSetting(ISharedEnums.eSettingType.PARAMETER, key, value, notificationId,
        subscriptionId);
  }

  /**
   * Returns the same DTO it was given, with a map set only when at least one row of that kind
   * exists, so the DTO's earlier maps stay untouched otherwise.
   */
  public IHeaderSettings setHeaderSettings(final List<SubscriptionsHttpSettings> httpSettings,
      IHeaderSettings viewIotSubscriptionDto) {
    if (httpSettings != null && !httpSettings.isEmpty()) {
      Hashtable<String, String> headers = new Hashtable<>();
      Hashtable<String, String> parameters = new Hashtable<>();
      httpSettings.forEach(setting -> {
        // Any type other than HEADER lands in parameters. Hashtable rejects null keys and values
        // with NullPointerException, and a repeated key keeps the last row's value.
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

  public List<SubscriptionsHttpSettings> getHeadersForSubscriptionId(Integer id) {
    return httpSettingRepository.findBySubscriptionId(id);
  }

  /**
   * Returns true after updating and saving the stored row whose key appears in the table. The
   * matched key is removed from the caller's table, so after reconciliation that table holds only
   * keys with no stored row. StringUtils.equals is the null-safe comparison from Commons Codec.
   */
  private boolean updateSetting(Hashtable<String, String> settingTable,
      final SubscriptionsHttpSettings dboHeaderSetting) {
    for (Iterator<String> it = settingTable.keySet().iterator(); it.hasNext(); ) {
      String key = it.next();
      if (StringUtils.equals(key, dboHeaderSetting.getHttpSettingKey())) {
        dboHeaderSetting.setHttpSettingValue(settingTable.get(key));
        httpSettingRepository.save(dboHeaderSetting);
        it.remove();
        return true;
      }
    }
    return false;
  }

  /**
   * Example: stored headers A=1 and B=2 with incoming headers A=9 and C=3 leave A updated to 9, C
   * inserted and B deleted. When the DTO's header map is null, no stored header is matched, so
   * every stored header is deleted.
   */
  public void updateHttpSettings(SubscriptionDbo subscriptionDbo,
      IHeaderSettings editIotSubscriptionDto) {
    Integer id = subscriptionDbo.getSubscriptionId();

    List<SubscriptionsHttpSettings> httpSettings = httpSettingRepository.findBySubscriptionId(id);
    for (Iterator<SubscriptionsHttpSettings> itDboSettings = httpSettings.iterator();
        itDboSettings.hasNext(); ) {
      SubscriptionsHttpSettings dboHeaderSetting = itDboSettings.next();

      if (editIotSubscriptionDto.getHeaders() != null
          && dboHeaderSetting.getHttpSettingType() == ISharedEnums.eSettingType.HEADER) {
        boolean updated = updateSetting(editIotSubscriptionDto.getHeaders(), dboHeaderSetting);
        if (updated) {
          // Removing matched rows from the loaded list leaves it holding only rows the DTO no
          // longer mentions, which the final loop deletes.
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

    // By now updateSetting has removed every updated key, so only new keys remain, and each is
    // inserted with the subscription's notification id.
    if (editIotSubscriptionDto.getHeaders() != null) {
      editIotSubscriptionDto.getHeaders()
          .forEach((key, value) -> createHTTPHeader(key, value, subscriptionDbo.getNotificationId(),
              id));
    }

    if (editIotSubscriptionDto.getParameters() != null) {
      editIotSubscriptionDto.getParameters().forEach(
          (key, value) -> createHTTPParameter(key, value, subscriptionDbo.getNotificationId(), id));
    }

    // Deletion runs last, over the rows left unmatched.
    for (Iterator<SubscriptionsHttpSettings> itDboDelete = httpSettings.iterator();
        itDboDelete.hasNext(); ) {
      SubscriptionsHttpSettings dboDelete = itDboDelete.next();
      httpSettingRepository.deleteById(dboDelete.getSettingId());
    }
  }
}
