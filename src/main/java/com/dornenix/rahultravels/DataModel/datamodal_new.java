/*
 * Declares an empty class with no fields, methods or JSON mapping.
 */
package com.dornenix.rahultravels.DataModel;

public class datamodal_new {
}
