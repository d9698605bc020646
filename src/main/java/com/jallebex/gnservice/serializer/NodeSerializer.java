/*
 * Gson serializer that writes a Node using the sensor class chosen by its sensor type. A static
 * table maps the type's string form to one of seven sensor classes, and serialize hands the node
 * back to Gson with that class as the target type. Null nodes give null, and a type missing from
 * the table raises a RuntimeException.
 */
package com.jallebex.gnservice.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.elranix.glam.api.iot.Node;
import com.elranix.glam.api.iot.sensors.SensorAccelerometer;
import com.elranix.glam.api.iot.sensors.SensorAirPressure;
import com.elranix.glam.api.iot.sensors.SensorAmbientLight;
import com.elranix.glam.api.iot.sensors.SensorDInput;
import com.elranix.glam.api.iot.sensors.SensorGPS;
import com.elranix.glam.api.iot.sensors.SensorHumidity;
import com.elranix.glam.api.iot.sensors.SensorTemperature;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serializes a Node as the sensor class that matches its sensor type.
 */
public class NodeSerializer implements JsonSerializer<Node> {
    /**
     * Filled once in the static block; lookup is by exact string, so a sensor type whose toString
     * is absent here falls through to the exception in serialize.
     */
    private static Map<String, Class> map = new TreeMap<>();

    static {
        map.put("DINPUT", SensorDInput.class);
        map.put("TEMPERATURE", SensorTemperature.class);
        map.put("HUMIDITY", SensorHumidity.class);
        map.put("GPS", SensorGPS.class);
        map.put("AMBIENT_LIGHT", SensorAmbientLight.class);
        map.put("AIR_PRESSURE", SensorAirPressure.class);
        map.put("ACCELEROMETER", SensorAccelerometer.class);
    }

    @Override
    public JsonElement serialize(Node src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }
        // A type whose string form is "TEMPERATURE" selects SensorTemperature.class, for example.
        Class sensorClass = map.get(src.getNodeSensorType().toString());
        if (sensorClass == null) {
            throw new RuntimeException("Unknown class: " + src.getNodeSensorType());
        }
        // Giving Gson the concrete sensor class as the type makes it write that class's fields
        // rather than only those declared on Node.
        return context.serialize(src, sensorClass);
    }
}
