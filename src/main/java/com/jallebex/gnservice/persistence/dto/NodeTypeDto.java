package com.jallebex.gnservice.persistence.dto;

/**
 * A node sensor type, with an optional node label, that a node subscription listens to.
 */
public class NodeTypeDto {

    private String nodeType;
    private String nodeLabel;

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeLabel() {
        return nodeLabel;
    }

    public void setNodeLabel(String nodeLabel) {
        this.nodeLabel = nodeLabel;
    }

}
