package com.jallebex.gnservice.persistence.dto;

/**
 * Mutable holder for a sensor node. Boxed fields start null and the primitive flag starts false.
 */
public class AlarmNodeDto {
	
	private Integer nodeId;
	private String nodeLabel;
	private String nodeUnits;
	/**
	 * Primitive, so an unset status reads as false and is indistinguishable from a cleared alarm.
	 */
	private boolean nodeAlarmStatus;
	private Integer nodeDeviceId;
	/**
	 * Typed as Object, so any value fits; it is printed via its own toString.
	 */
	private Object nodeType;
	private Integer nodeSensorNumber;
	private String nodeSensorType;
	private Object state;
	/**
	 * @return the nodeId
	 */
	public Integer getNodeId() {
		return nodeId;
	}
	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(Integer nodeId) {
		this.nodeId = nodeId;
	}
	/**
	 * @return the nodeLabel
	 */
	public String getNodeLabel() {
		return nodeLabel;
	}
	/**
	 * @param nodeLabel the nodeLabel to set
	 */
	public void setNodeLabel(String nodeLabel) {
		this.nodeLabel = nodeLabel;
	}
	/**
	 * @return the nodeUnits
	 */
	public String getNodeUnits() {
		return nodeUnits;
	}
	/**
	 * @param nodeUnits the nodeUnits to set
	 */
	public void setNodeUnits(String nodeUnits) {
		this.nodeUnits = nodeUnits;
	}
	/**
	 * @return the nodeAlarmStatus
	 */
	public boolean isNodeAlarmStatus() {
		return nodeAlarmStatus;
	}
	/**
	 * @param nodeAlarmStatus the nodeAlarmStatus to set
	 */
	public void setNodeAlarmStatus(boolean nodeAlarmStatus) {
		this.nodeAlarmStatus = nodeAlarmStatus;
	}
	/**
	 * @return the nodeDeviceId
	 */
	public Integer getNodeDeviceId() {
		return nodeDeviceId;
	}
	/**
	 * @param nodeDeviceId the nodeDeviceId to set
	 */
	public void setNodeDeviceId(Integer nodeDeviceId) {
		this.nodeDeviceId = nodeDeviceId;
	}
	/**
	 * @return the nodeType
	 */
	public Object getNodeType() {
		return nodeType;
	}
	/**
	 * @param nodeType the nodeType to set
	 */
	public void setNodeType(Object nodeType) {
		this.nodeType = nodeType;
	}
	/**
	 * @return the nodeSensorNumber
	 */
	public Integer getNodeSensorNumber() {
		return nodeSensorNumber;
	}
	/**
	 * @param nodeSensorNumber the nodeSensorNumber to set
	 */
	public void setNodeSensorNumber(Integer nodeSensorNumber) {
		this.nodeSensorNumber = nodeSensorNumber;
	}
	/**
	 * @return the nodeSensorType
	 */
	public String getNodeSensorType() {
		return nodeSensorType;
	}
	/**
	 * @param nodeSensorType the nodeSensorType to set
	 */
	public void setNodeSensorType(String nodeSensorType) {
		this.nodeSensorType = nodeSensorType;
	}
	/**
	 * @return the state
	 */
	public Object getState() {
		return state;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(Object state) {
		this.state = state;
	}
	
	
	
	/**
	 * Prints all nine fields, one per line, after a leading newline. Null fields appear as "null".
	 */
	@Override
	public String toString() {
		return "\n" + 
				"Node ID : " + nodeId + "\n" +
				"Node Label : " + nodeLabel + "\n" +
				"Node Units : " + nodeUnits + "\n" +
				"Node Alarm Status : " + nodeAlarmStatus + "\n" +
				"Node Device Id : " + nodeDeviceId + "\n" +
				"Node Type : " + nodeType + "\n" +
				"Node Sensor Number : " + nodeSensorNumber + "\n" +
				"Node Sensor Type : " + nodeSensorType + "\n" +
				"State : " + state;
	}
}
