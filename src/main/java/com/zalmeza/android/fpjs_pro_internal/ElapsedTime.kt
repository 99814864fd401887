package com.zalmeza.android.fpjs_pro_internal

// Класс для отслеживания времени, оставшегося до конца заданного интервала.
// Позволяет проверять, истёк ли интервал и сколько времени осталось.
class ElapsedTime private constructor (
    private val from: Long?,
    private val until: Long?
) {
    // Проверяет, истекло ли время для счётчика.
    // Возвращает true, если оставшееся время отрицательно
    val isExpired: Boolean
        get() {
            val remaining = remainingTime ?: return false
            // With no end or no current time this is false. At exactly zero remaining it is still
            // false.
            return remaining < 0
        }

    // Возвращает оставшееся время до истечения счётчика.
    // Если счётчик не задан или текущее время недоступно — возвращает null.
    val remainingTime: Long?
        get() {
            if (until == null) return null
            val until: Long = until
            val now: Long = currentTime ?: return null
            // With start 1000, timeout 500 and now 1600 this gives -100, so isExpired is true.
            return until - now
        }

    companion object {
        // Создаёт новый экземпляр ElapsedTime с заданными параметрами.
        // start — момент начала отсчёта
        // timeout — продолжительность интервала времени
        // Если одно из значений не задано, конец интервала не задаётся
        fun create(
            timeout: Long?,
            start: Long?
        ): ElapsedTime {
            // If either value is null the interval has no end and remainingTime stays null.
            val until = if (start != null && timeout != null) start + timeout else null
            return ElapsedTime(start, until)
        }

        // Обёртка для получения текущего времени.
        val currentTime: Long?
            get() {
                return TimeProvider.now()
            }

        // Создаёт новый экземпляр ElapsedTime на основе продолжительности.
        // Время начала берётся как текущее время, а конец вычисляется на основе переданного значения.
        fun createFromDuration(
            duration: Int?
        ) = create(
            duration?.toLong(), currentTime
        )
    }
}
