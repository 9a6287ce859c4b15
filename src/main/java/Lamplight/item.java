/*
 * Declares an empty public class in the package, with no fields, constructors or methods.
 */
package Lamplight;

public class item {

}
