package cn.velmeno.shipper.lib.utils;

/**
 * 日志工具，转交 timber.log.Timber
 */
public final class Timber {

    private Timber() {
    }

    public static void d(String message, Object... args) {
        timber.log.Timber.d(message, args);
    }

    public static void e(String message, Object... args) {
        timber.log.Timber.e(message, args);
    }

    public static void plant(Tree tree) {
        timber.log.Timber.plant(tree);
    }

    public static abstract class Tree extends timber.log.Timber.Tree {
    }
}
