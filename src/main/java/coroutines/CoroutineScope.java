package coroutines;

import coroutine.context.Context2;

public interface CoroutineScope {
    Context2 getCoroutineContext();
}
