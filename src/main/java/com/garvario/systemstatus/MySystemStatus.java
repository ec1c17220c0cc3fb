package com.garvario.systemstatus;

/**
 * The type of a field MainActivity declares and never sets.
 */
public class MySystemStatus {
}
