/*
 * Tests that a custom step's processor reads a cache that the test setting fills before the run,
 * and that entries stop being returned once their ttl has passed. RateStep asks the cache manager
 * for the "rates" cache while it processes, and writes each input currency's cached rate into its
 * "Rate" column. The test setting creates the same cache through the shared ratesCache helper and
 * puts one entry in it. run then executes the step over a two-row currency input. The step only
 * sees the test's entry because both sides build the cache with the same name, ttl, scope and
 * key/value types.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCache;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheScope;
import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSourcesBuilder;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestStep;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestSuite;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class StepCacheTest {

    /**
     * Both the step and the test setting call this helper, so the cache they describe is the same:
     * "rates", STEP scope, String keys and values, and a ttl in milliseconds.
     */
    static StepCacheConfiguration<String, String> ratesCache(StepCacheConfigurationBuilder builder, long ttlMillis) {
        return builder.withCacheName("rates").withTtlForUpdate(ttlMillis, TimeUnit.MILLISECONDS)
            .withScope(StepCacheScope.STEP).build(String.class, String.class);
    }

    /**
     * Looks each input currency up in its "rates" cache, whose entries live for the given ttl.
     */
    public static class RateStep implements CustomStepDefinition {
        /**
         * The step and the populated setting must get the same ttl, or they would describe
         * different cache configurations.
         */
        private final long ttlMillis;

        RateStep(long ttlMillis) {
            this.ttlMillis = ttlMillis;
        }

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Rate step").withDescription("Reads rates from a cache")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
            return configurationBuilder
                .withNodes(nodes -> nodes.addInputNode("input").addOutputNode("output").build())
                .withStepProperties(properties -> properties.build())
                .withOutputLayouts(layouts -> layouts
                    .forOutputNode("output", columns -> columns.addColumn("Rate").build())
                    .build())
                .build();
        }

        @Override
        public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
            return processorBuilder
                .forOutputNode("output", (context, columnManager) -> {
                    // The cache is looked up through the configuration each time the output node
                    // runs, so the step gets the cache that populateCaches filled, not a new empty
                    // one.
                    StepCache<String, String> rates = context.getCacheManager()
                        .getCache(ratesCache(context.getCacheConfigurationBuilder(), ttlMillis));
                    // Column 0 is "currency", the input's only column.
                    InputColumn currency = context.getInputContext("input").orElseThrow().getColumns().get(0);
                    // A currency with no live entry yields null from the cache, which becomes the
                    // cell value.
                    columnManager.onValue("Rate", row -> rates.get(currency.getStringValueAt(row)));
                    return context.getInputContext("input").orElseThrow().getRowCount();
                })
                .build();
        }
    }

    /**
     * The step has no properties, so the property values are empty; the setting carries the filled
     * cache.
     */
    private static TestResult run(long ttlMillis, TestSetting setting) {
        return TestSuite.builder()
            .withTestSetting(setting)
            .withDataSource(DataSourcesBuilder.builder()
                .addDataSource(source -> source.withInputNodeId("input")
                    .addColumn("currency", "Currency", List.of("EUR", "USD"))
                    .build())
                .build())
            .withTestStep(TestStep.builder()
                .loadCustomStep(loader -> loader.fromStepDefinition(new RateStep(ttlMillis)))
                .withPropertyValue(values -> values.build())
                .build())
            .build()
            .executeTest("output");
    }

    /**
     * There is no processor context here, so the configuration builder comes from
     * StepCacheFactory. Only "EUR" is put, so "USD" always misses.
     */
    private static TestSetting populated(long ttlMillis) {
        return TestSetting.builder()
            .populateCaches(caches -> caches
                .createCache(ratesCache(StepCacheFactory.newCacheConfigurationBuilder(), ttlMillis))
                .put("EUR", "1.08"))
            .build();
    }

    @Test
    void populatedCacheIsReadByTheStepUntilItsTtlHasPassed() throws InterruptedException {
        // With a 60-second ttl the EUR entry is still live during the run. Row 0 (EUR) reads
        // "1.08" and row 1 (USD) reads null.
        TestResult result = run(60_000, populated(60_000));
        assertEquals("1.08", result.getValue("Rate", 0));
        assertNull(result.getValue("Rate", 1));

        // The ttl is one millisecond and the sleep is 20, so the entry's ttl has passed before run
        // starts. The test expects the step to read null for EUR.
        TestSetting expiring = populated(1);
        Thread.sleep(20);
        assertNull(run(1, expiring).getValue("Rate", 0));
    }
}
