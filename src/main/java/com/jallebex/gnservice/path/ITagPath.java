package com.jallebex.gnservice.path;

/**
 * Path mapping for tag rest calls.
 */
public interface ITagPath {

    String ROOT = "/glamservice/tag"; // base to use at class level for all methods.

    /**
     * Appended to ROOT, so the full path is /glamservice/tag/.
     */
    String GET = "/";
}
