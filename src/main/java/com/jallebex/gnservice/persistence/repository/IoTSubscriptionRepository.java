/*
 * Spring Data repository for IoT subscription rows: it lists them by user or by alarm type,
 * fetches one by its id, and changes the communication method, the address or both on one row.
 * Each change is a separate update query that runs in its own transaction.
 */
package com.jallebex.gnservice.persistence.repository;

import com.jallebex.gnservice.persistence.dbo.IotSubscriptionDbo;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface IoTSubscriptionRepository extends JpaRepository<IotSubscriptionDbo, Integer> {

	@Query("SELECT c FROM IotSubscriptionDbo c WHERE c.userId = ?1")
	List<IotSubscriptionDbo> findByUserId(String userId);

	@Query("SELECT c FROM IotSubscriptionDbo c WHERE c.iotSubscriptionsId = ?1")
	IotSubscriptionDbo findByIotSubscriptionId(Integer iotSubscriptionsId);

	/**
	 * Use this when both values change together, so one statement writes them; the two methods
	 * below each change one column and leave the other as stored.
	 */
	@Modifying
	@Transactional
	@Query("UPDATE IotSubscriptionDbo c SET c.communicationMethod = ?2, c.communicationAddress = ?3 WHERE c.iotSubscriptionsId = ?1")
	void updateMethodAndAddress(Integer iotSubscriptionsId, String communicationMethod, String communicationAddress);

	@Modifying
	@Transactional
	@Query("UPDATE IotSubscriptionDbo c SET c.communicationMethod = ?2 WHERE c.iotSubscriptionsId = ?1")
	void updateCommunicationMethod(Integer iotSubscriptionsId, String communicationMethod);

	@Modifying
	@Transactional
	@Query("UPDATE IotSubscriptionDbo c SET c.communicationAddress = ?2 WHERE c.iotSubscriptionsId = ?1")
	void updateCommunicationAddress(Integer iotSubscriptionsId, String communicationAddress);

	@Query("SELECT c FROM IotSubscriptionDbo c WHERE c.alarmType = ?1")
	List<IotSubscriptionDbo> findByAlarmType(String alarmType);

	/**
	 * Rows with no alarm type also count as device rows, so this returns more than
	 * findByAlarmType("DEVICE"), because plain equality never matches NULL.
	 */
	@Query("SELECT c FROM IotSubscriptionDbo c WHERE (c.alarmType = 'DEVICE' or c.alarmType IS NULL)")
	List<IotSubscriptionDbo> findAllDeviceType();

}
