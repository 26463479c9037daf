/*
 * Declares a subclass of j4.e_2 that adds no members of its own.
 */
package app.apiclient;

public class ClientWrapper extends j4.e_2 {
}
