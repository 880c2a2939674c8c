/*
 * Declares an empty public class with no fields or methods.
 */
package js100.midetec.co.th.js100;

public class DataBindingTriggerClass {
}
