/*
 * Serves paged views of two logs of outgoing postbacks, one for IoT subscriptions and one for
 * event subscriptions. Each endpoint turns page and size into a Spring Data page request and
 * fetches the matching rows through a repository with a specification. It then copies each row
 * into a DTO and returns the list with the total row count across all pages. Null response codes
 * become 0 in both views, and the IoT view also turns a null response body into an empty JSON
 * object.
 */
package com.jallebex.gnservice.controller;

import com.jallebex.gnservice.path.CallbackPath;
import com.jallebex.gnservice.persistence.dbo.IotPostbackLogDbo;
import com.jallebex.gnservice.persistence.dbo.PostbackLogDbo;
import com.jallebex.gnservice.persistence.dto.EventCallbackDto;
import com.jallebex.gnservice.persistence.dto.IoTCallbackDto;
import com.jallebex.gnservice.persistence.dto.PaginationResponse;
import com.jallebex.gnservice.persistence.repository.IotPostbackLogRepository;
import com.jallebex.gnservice.persistence.repository.PostbackLogRepository;
import com.jallebex.gnservice.specification.EventLogSpecification;
import com.jallebex.gnservice.specification.IotLogSpecificiation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(CallbackPath.ROOT)
public class CallbackController {
    private static final Logger log = LoggerFactory.getLogger(CallbackController.class);
    @Autowired
    private PostbackLogRepository postbackLogRepository;
    @Autowired
    private IotPostbackLogRepository iotPostbackLogRepository;

    @RequestMapping(value = CallbackPath.GET_IOTCALLBACK,method = RequestMethod.GET)
    public ResponseEntity<PaginationResponse> getIotEventLogs(@RequestParam int size, @RequestParam int page) {

        System.out.println("size: " + size);
        System.out.println("page: " + page);
        PaginationResponse response = new PaginationResponse();
        List<IoTCallbackDto> viewIotCallbackList = new ArrayList<>();
        // Page numbers start at 0, so size 10 and page 2 ask for rows 20 to 29. Spring Data
        // rejects a negative page or a size below 1 with IllegalArgumentException.
        Pageable pageable = PageRequest.of(page, size); // Set the page number and page size
        // The specification decides which IoT log rows are visible, and the page then limits how
        // many of them come back.
        Specification<IotPostbackLogDbo> spec = IotLogSpecificiation.viewLogs();


        // The returned page carries both the rows of this page and the total count used below.
        Page<IotPostbackLogDbo> postbackLogDboPage = iotPostbackLogRepository.findAll(spec, pageable);
        List<IotPostbackLogDbo> postbackLogDboList = postbackLogDboPage.getContent();
        for (IotPostbackLogDbo iotPostbackLogDbo : postbackLogDboList) {
            IoTCallbackDto ioTCallbackDto = new IoTCallbackDto();
            ioTCallbackDto.setPostbackId(iotPostbackLogDbo.getPostbackId());
            ioTCallbackDto.setSubscriptionId(iotPostbackLogDbo.getIotSubscriptionsId());
            ioTCallbackDto.setPostbackState(iotPostbackLogDbo.getPostbackState());
            ioTCallbackDto.setCreatedOn(iotPostbackLogDbo.getPostbackCreatedOn());
            // A postback with no recorded response code is shown as 0, so the DTO always holds a
            // number.
            if (iotPostbackLogDbo.getPostbackResponseCode() != null) {
                ioTCallbackDto.setPostbackResponseCode(iotPostbackLogDbo.getPostbackResponseCode());
            }
            else {
                ioTCallbackDto.setPostbackResponseCode(0);
            }
            // Both a missing body and an empty object end up as the text {}, so callers never see
            // null here.
            if (iotPostbackLogDbo.getPostbackResponseBody() == null || Objects.equals(iotPostbackLogDbo.getPostbackResponseBody(), "{}"))
            {
                ioTCallbackDto.setPostbackResponseBody("{}");
            }
            else {
                ioTCallbackDto.setPostbackResponseBody(iotPostbackLogDbo.getPostbackResponseBody());
            }
            ioTCallbackDto.setPostbackRequestBody(iotPostbackLogDbo.getPostbackRequestBody());
            viewIotCallbackList.add(ioTCallbackDto);
        }
        response.setItems(viewIotCallbackList);
        // The total counts every matching row, not just this page, so a client can work out how
        // many pages exist: 45 rows at size 10 give 5 pages.
        response.setTotalCount(postbackLogDboPage.getTotalElements());
        return ResponseEntity.ok(response);
    }

    @RequestMapping(value = CallbackPath.GET_EVENT,method = RequestMethod.GET)
    public ResponseEntity<PaginationResponse> getEventCallbacks(@RequestParam int size, @RequestParam int page) {

        PaginationResponse response = new PaginationResponse();
        List<EventCallbackDto> viewCallBackList = new ArrayList<>();
        // Same paging rules as the IoT view: the page is zero-based and the size must be at least
        // 1.
        Pageable pageable = PageRequest.of(page, size); // Set the page number and page size
        Specification<PostbackLogDbo> spec = EventLogSpecification.viewLogs();

        Page<PostbackLogDbo> postbackLogDboPage = postbackLogRepository.findAll(spec, pageable);
        List<PostbackLogDbo> postbackLogDboList = postbackLogDboPage.getContent();
        for (PostbackLogDbo postbackLogDbo : postbackLogDboList) {
            EventCallbackDto eventCallbackDto = new EventCallbackDto();
            eventCallbackDto.setSubscriptionId(postbackLogDbo.getSubscriptionId());
            eventCallbackDto.setPostbackId(postbackLogDbo.getPostbackId());
            eventCallbackDto.setPostbackState(postbackLogDbo.getPostbackState());
            eventCallbackDto.setCreatedOn(postbackLogDbo.getPostbackCreatedOn());
            // Same null-to-0 rule as the IoT view, but unlike that view the response body below is
            // passed through even when null.
            eventCallbackDto.setPostbackResponseCode(postbackLogDbo.getPostbackResponseCode() == null ? 0 : postbackLogDbo.getPostbackResponseCode().intValue());
            eventCallbackDto.setPostbackResponseBody(postbackLogDbo.getPostbackResponseBody());
            eventCallbackDto.setPostbackRequestBody(postbackLogDbo.getPostbackRequestBody());
            viewCallBackList.add(eventCallbackDto);
        }
        response.setItems(viewCallBackList);
        response.setTotalCount(postbackLogDboPage.getTotalElements());
        return ResponseEntity.ok(response);
    }

}
