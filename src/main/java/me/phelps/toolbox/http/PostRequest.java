package me.phelps.toolbox.http;

/**
 * Abstract base for POST requests; adds nothing to Request itself.
 */
public abstract class PostRequest implements Request{
}
