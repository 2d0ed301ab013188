package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.neoforged.fml.config.IConfigSpec;

/** Stand-in for NeoForge's ModConfigSpec: bad or missing values take their defaults. */
public class ModConfigSpec implements IConfigSpec {
    final List<ConfigValue<?>> values = new ArrayList<>();

    public void acceptConfig(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.value = value.correct.apply(config.get(value.path)));
            config.setComment(value.path, value.comment);
        }
    }

    public static class Builder {
        final ModConfigSpec spec = new ModConfigSpec();
        String comment = "";

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(), path,
                    raw -> raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max ? number.doubleValue() : defaultValue);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return define(new BooleanValue(), path, raw -> raw instanceof Boolean ? raw : defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElementSupplier,
                Predicate<Object> elementValidator) {
            // newElementSupplier is ignored.
            return define(new ConfigValue<>(), path, raw -> raw instanceof List<?> list ? list.stream().filter(elementValidator).toList() : defaultValue);
        }

        private <V extends ConfigValue<?>> V define(V value, String path, UnaryOperator<Object> correct) {
            value.path = path;
            value.correct = correct;
            value.comment = comment;
            comment = "";
            spec.values.add(value);
            return value;
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        String path;
        UnaryOperator<Object> correct;
        String comment;
        Object value;

        /**
         * Gives null before a config has been accepted; the game's value throws
         * IllegalStateException.
         */
        public T get() { return (T) value; }
    }

    public static class DoubleValue extends ConfigValue<Double> {}

    public static class BooleanValue extends ConfigValue<Boolean> {}
}
