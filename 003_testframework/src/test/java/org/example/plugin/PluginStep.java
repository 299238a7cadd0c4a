/*
 * A concrete, memberless subclass that inherits BaseStep's null-returning step methods.
 */
package org.example.plugin;

public class PluginStep extends BaseStep {
}
