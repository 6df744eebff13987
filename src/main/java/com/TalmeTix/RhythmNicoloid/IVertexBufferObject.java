/*
 * Empty class with no fields or methods.
 */
package com.TalmeTix.RhythmNicoloid;

public class IVertexBufferObject {
}
