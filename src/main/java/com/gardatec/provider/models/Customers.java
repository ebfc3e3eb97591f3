/*
 * Holds a gender flag, a service string and a name, with no methods.
 */
package com.gardatec.provider.models;

public class Customers {

    boolean isMale;
    String serviceProvide;
    String name;
}
