package io.ixvovel.mycrafty.data.api.client;

// Empty marker class without members.
public final class ApiClientMarker {}
