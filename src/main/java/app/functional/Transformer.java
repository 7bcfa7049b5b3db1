package app.functional;

public interface Transformer<I, O> {
    O apply(I input);
}
