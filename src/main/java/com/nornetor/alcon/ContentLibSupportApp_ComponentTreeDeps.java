/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package com.nornetor.alcon;

public final class ContentLibSupportApp_ComponentTreeDeps {
}
