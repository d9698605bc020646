package com.jallebex.gnservice.persistence.dto;

import java.util.List;

/**
 * One page of callback log entries with the total count of entries.
 */
public class PaginationResponse {

    private List<?> items;
    private long totalCount;

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

}
