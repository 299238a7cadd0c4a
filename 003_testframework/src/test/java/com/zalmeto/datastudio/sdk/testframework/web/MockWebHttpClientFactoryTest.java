/*
 * Tests that a step which builds its own web client can be served by a mock client with rules.
 * GreetingStep sends one GET per input row, with the row's name as a query parameter, and writes
 * the response body into a Greeting column. The test creates the mock with the same HTTP version,
 * proxy and timeouts that the step gives its builder. It registers two request predicates with
 * canned responses, runs the suite over two names, and expects each row to get the first
 * registered response whose predicate accepts that row's request.
 */
package com.zalmeto.datastudio.sdk.testframework.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.lib.web.HttpStatus;
import com.zalmeto.datastudio.sdk.lib.web.HttpVersion;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpClient;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpRequest;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpResponse;
import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSourcesBuilder;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestStep;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestSuite;

import java.net.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class MockWebHttpClientFactoryTest {

    /**
     * Fetches a greeting for each name from a web service.
     */
    public static class GreetingStep implements CustomStepDefinition {

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Greeting step").withDescription("Fetches greetings")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
            return configurationBuilder
                .withNodes(nodes -> nodes.addInputNode("input").addOutputNode("output").build())
                .withStepProperties(properties -> properties.build())
                .withOutputLayouts(layouts -> layouts
                    .forOutputNode("output", columns -> columns
                        .addColumns(context -> context.getInputContext("input").getColumns())
                        .addColumn("Greeting")
                        .build())
                    .build())
                .build();
        }

        @Override
        public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
            return processorBuilder
                .forOutputNode("output", (context, columnManager) -> {
                    ProcessorInputContext input = context.getInputContext("input").orElseThrow();
                    // Index 0 is the first input column, which holds the names.
                    InputColumn name = input.getColumns().get(0);
                    // These settings match the arguments passed to mockWebHttpClient in the test.
                    WebHttpClient client = WebHttpClient.builder().withHttpVersion(HttpVersion.HTTP1_1)
                        .withProxy(Proxy.NO_PROXY).withConnectionTimeout(5, TimeUnit.SECONDS)
                        .withSocketTimeout(10, TimeUnit.SECONDS).build();
                    // Each row builds its own request, and join blocks until that response
                    // completes; the body string becomes the cell value.
                    columnManager.onValue("Greeting", row -> client.sendAsync(WebHttpRequest.builder()
                            .get("https://greetings.example/hello")
                            .addQueryString("name", name.getStringValueAt(row))
                            .build())
                        .join().getBody());
                    // One output row per input row, so the Greeting for input row i is at row i.
                    return input.getRowCount();
                })
                .build();
        }
    }

    @Test
    void stepGetsTheFirstMockedResponseWhoseRequestMatches() {
        MockWebHttpClient client = MockWebHttpClientFactory.mockWebHttpClient(HttpVersion.HTTP1_1, Proxy.NO_PROXY,
            Duration.ofSeconds(5), Duration.ofSeconds(10));
        // The first rule accepts only requests whose name query parameter is exactly Ada.
        client.mockResponse(request -> "Ada".equals(request.getQueryString().get("name")), response("Hello Ada"));
        // The second rule accepts any request to the greeting address, so it also accepts Ada's
        // request.
        client.mockResponse(request -> request.getUrl().equals("https://greetings.example/hello"), response("Hello"));
        TestStep testStep = TestStep.builder()
            .loadCustomStep(loader -> loader.fromStepDefinition(new GreetingStep()))
            .withPropertyValue(values -> values.build())
            .build();

        TestResult result = TestSuite.builder()
            .withTestSetting(TestSetting.builder().build())
            .withDataSource(DataSourcesBuilder.builder()
                .addDataSource(source -> source.withInputNodeId("input")
                    .addColumn("name", "Name", List.of("Ada", "Bob"))
                    .build())
                .build())
            .withTestStep(testStep)
            .build()
            .executeTest("output");

        // Ada's request passes both rules, so expecting Hello Ada shows that the earlier
        // registered rule wins.
        assertEquals("Hello Ada", result.getValue("Greeting", 0));
        // Bob fails the first rule and is answered by the second, so the URL the predicate sees
        // must not include the query string.
        assertEquals("Hello", result.getValue("Greeting", 1));
    }

    /**
     * Builds a 200 OK response with the given body and an empty header list.
     */
    private static WebHttpResponse response(String body) {
        return WebHttpResponse.builder().withStatus(HttpStatus.OK).withBody(body).withHeader(List.of()).build();
    }
}
