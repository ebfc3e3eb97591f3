/*
 * Standalone main that keeps only the digits and dots of a sample string, printing "12.3.." after
 * the input, then "=>>0.0".
 */
package com.gardatec.provider.util;

public class Test {

    public static void main(String[] args) {
        String string = " a bA(c12s.+3 (ABC!@.#$%^;'xyz. ";
        String namePattern = "[^0-9.]";

        String value = string.replaceAll(namePattern, "");
        System.out.println("======>" + string);
        System.out.println("======>" + value);

        System.out.println("=>>"+ 0d);
    }
}
