package messaging;

import stubs.AbstractCallStub;

/** Stand-in for the SDK's API client: the stub that calls the campaign service. */
public final class ApiClient {
    public final AbstractCallStub stub;

    public ApiClient(AbstractCallStub stub) {
        this.stub = stub;
    }
}
