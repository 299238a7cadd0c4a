/*
 * A second concrete, memberless BaseStep subclass, so the package holds two steps.
 */
package org.example.plugin;

public class SecondStep extends BaseStep {
}
